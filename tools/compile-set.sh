#!/usr/bin/env bash
# Makes the compile set: a tree of links, under the build folder's compile-set/, to the files that the lists
# build/compile-set/*.txt name. A line names a folder (all its .kt and .java files, sub-folders included) or a
# file, relative to src/main/java, or under stubs/ (the stand-ins, whose paths start with "stubs/");
# a line "-path" leaves that folder or file out; "#" starts a comment.
# Tests follow the compile set (see the test set below).
# COMPILE_EXTRA may name more lists (work in progress), separated by spaces; COMPILE_LISTS, lists to use instead of
# build/compile-set/*.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
build="${1:-target}"
out="$build/compile-set"
rm -rf "$out"
mkdir -p "$out"
lists=(${COMPILE_LISTS:-build/compile-set/*.txt} ${COMPILE_EXTRA:-})
lines=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${lists[@]}" | grep -v '^[[:space:]]*$' || true)
includes=$(grep -v '^-' <<<"$lines" || true)
excludes=$(grep '^-' <<<"$lines" | sed 's/^-//' || true)
for p in $includes; do
  case "$p" in stubs/*) path="$p" ;; *) path="src/main/java/$p" ;; esac
  if [ ! -e "$path" ]; then echo "compile set: no such path: $p" >&2; exit 1; fi
  find "$path" -type f \( -name '*.kt' -o -name '*.java' \)
done | sed 's|^src/main/java/||' | sort -u | awk -v ex="$excludes" '
  BEGIN { n = split(ex, e, "\n") }
  { for (i = 1; i <= n; i++) if (e[i] != "" && ($0 == e[i] || index($0, e[i] "/") == 1)) next; print }' |
while read -r f; do
  case "$f" in stubs/*) source="$PWD/$f"; f="${f#stubs/}" ;; *) source="$PWD/src/main/java/$f" ;; esac
  mkdir -p "$out/$(dirname "$f")"
  ln -s "$source" "$out/$f"
done
echo "compile set: $(find "$out" -type l | wc -l) files"

# The test set, under the build folder's test-set/: a test in src/test/java is compiled when its folder stands in
# the compile set and the class it is named after (FooTest -> Foo) stands there too, or is nowhere in src/main/java.
# A line "-test/path" (relative to src/test/java) leaves a test out.
tests="$build/test-set"
rm -rf "$tests"
mkdir -p "$tests"
find src/test/java -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sed 's|^src/test/java/||' | sort |
while read -r f; do
  dir=$(dirname "$f"); name=$(basename "$f"); subject="${name%.*}"; subject="${subject%Test}"
  [ -d "$out/$dir" ] || continue
  if grep -qxF -- "test/$f" <<<"$excludes"; then continue; fi
  if { [ -e "src/main/java/$dir/$subject.kt" ] || [ -e "src/main/java/$dir/$subject.java" ]; } &&
     [ ! -e "$out/$dir/$subject.kt" ] && [ ! -e "$out/$dir/$subject.java" ]; then continue; fi
  mkdir -p "$tests/$dir"
  ln -s "$PWD/src/test/java/$f" "$tests/$f"
done
echo "test set: $(find "$tests" -type l | wc -l) files"
