#!/usr/bin/env bash
# Lead: stage what the compile set names (sources, stubs, tests that follow), resources and build files; commit; verify in a clone.
set -euo pipefail
cd /work/main
msg="$1"
COMPILE_EXTRA=${COMPILE_EXTRA:-} bash tools/compile-set.sh target-lead >/dev/null
paths=(pom.xml README.md .ci .gitignore .mvn tools build src/main/AndroidManifest.xml src/main/res src/test/resources)
[ -d src/main/assets ] && paths+=(src/main/assets)
for l in $(sed -e 's/#.*//' build/compile-set/*.txt | grep -v '^-' | grep -v '^\s*$'); do
  case "$l" in stubs/*) paths+=("$l") ;; *) paths+=("src/main/java/$l") ;; esac
done
# deleted pieces inside listed folders are staged by add -A on the folder; tests that follow the set:
while read -r t; do paths+=("src/test/java/${t#target-lead/test-set/}"); done < <(find target-lead/test-set -type l)
git add -A -- "${paths[@]}"
git commit -qm "$msg"
git log --oneline | head -1
