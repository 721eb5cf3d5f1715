#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes the Android resources with Debian's aapt:
# the R classes of the app and of the libraries that read their own resources, and the binary resource
# package and manifest that Robolectric reads (com/android/tools/test_config.properties on the test class path).
set -euo pipefail
cd "$(dirname "$0")/.."
build="$(cd "${1:-target}" && pwd)"
aars="$build/aars"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Each AAR (copied by the build into aar-files/) unpacked into aars/NAME/, and its classes.jar (and its libs/*.jar) unpacked into the classes folder.
mkdir -p "$build/classes"
for aar in "$build"/aar-files/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # Debian's aapt reads the older forms of an id declaration, of a framework attribute in a styleable
    # and of a forward id reference.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's|<id name=("[^"]*")( */>\|></id>)|<item type="id" name=\1/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|="@id/|="@+id/|g' {} +
  fi
done
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  stamp="$build/aar-stamps/$(echo "$jar" | md5sum | cut -c1-16)"
  if [ ! -f "$stamp" ] || [ "$jar" -nt "$stamp" ]; then
    unzip -qo "$jar" -d "$build/classes"
    mkdir -p "$build/aar-stamps" && touch "$stamp"
  fi
done

# 2. R classes and the resource package: the app's res first, then each library's.
gen="$build/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
res=(-S src/main/res)
packages=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$framework" -J "$gen" --extra-packages "$extra" -F "$build/resources.ap_"

# 3. What Robolectric reads in its default (binary) resource mode.
config="$build/test-classes/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPERTIES
android_resource_apk=$build/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fendetra.patientapp
PROPERTIES
