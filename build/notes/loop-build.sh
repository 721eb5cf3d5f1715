#!/usr/bin/env bash
# Lead: build the whole tree over and over; publish the errors to /work/notes/errors/all-errors.txt
cd /work/main
while [ ! -e /work/notes/errors/STOP ]; do
  start=$(date +%H:%M:%S)
  COMPILE_LISTS=/work/notes/wip-all.txt mvn -o -q -B compile -Dbuild.dir=target-loop > /tmp/loop.log 2>&1
  rc=$?
  { echo "# whole-tree build (COMPILE_LISTS=/work/notes/wip-all.txt: no committed excludes) started $start, finished $(date +%H:%M:%S), rc=$rc (0 = all compiles)";
    grep -E '^\[ERROR\] /' /tmp/loop.log | grep -E '\.(kt|java):\[|\.java:\[' | sed -E 's#^\[ERROR\] /work/main/target-loop/compile-set/##; s#^\[ERROR\] /work/main/##' | sort -u; } > /work/notes/errors/all-errors.tmp
  grep -q 'COMPILATION ERROR\|BUILD FAILURE' /tmp/loop.log && ! grep -qE '\.(kt|java):\[' /tmp/loop.log && grep -E '^\[ERROR\]' /tmp/loop.log | head -20 >> /work/notes/errors/all-errors.tmp
  mv /work/notes/errors/all-errors.tmp /work/notes/errors/all-errors.txt
  cp /tmp/loop.log /work/notes/errors/last-loop.log
  sleep 20
done
