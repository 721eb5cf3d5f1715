#!/usr/bin/env bash
# Makes the compile set: a tree of links, under the build folder's compile-set/, to the files of src/main/java
# that the lists build/compile-set/*.txt name. A line names a folder (all its .kt and .java files, sub-folders
# included) or a file, relative to src/main/java; a line "-path" leaves that folder or file out; "#" starts a comment.
# COMPILE_EXTRA may name more lists (work in progress), separated by spaces.
set -euo pipefail
cd "$(dirname "$0")/.."
build="${1:-target}"
out="$build/compile-set"
rm -rf "$out"
mkdir -p "$out"
lists=(build/compile-set/*.txt ${COMPILE_EXTRA:-})
lines=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${lists[@]}" | grep -v '^[[:space:]]*$' || true)
includes=$(grep -v '^-' <<<"$lines" || true)
excludes=$(grep '^-' <<<"$lines" | sed 's/^-//' || true)
for p in $includes; do
  if [ ! -e "src/main/java/$p" ]; then echo "compile set: no such path: $p" >&2; exit 1; fi
  find "src/main/java/$p" -type f \( -name '*.kt' -o -name '*.java' \)
done | sed 's|^src/main/java/||' | sort -u | awk -v ex="$excludes" '
  BEGIN { n = split(ex, e, "\n") }
  { for (i = 1; i <= n; i++) if (e[i] != "" && ($0 == e[i] || index($0, e[i] "/") == 1)) next; print }' |
while read -r f; do
  mkdir -p "$out/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$out/$f"
done
echo "compile set: $(find "$out" -type l | wc -l) files"
