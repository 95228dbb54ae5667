#!/usr/bin/env bash
# Developer aid: compiles the Java sources alone with javac (no Kotlin phase) and lists the errors,
# so Java errors can be seen while Kotlin files still fail. Needs one `mvn -q generate-sources` first.
# Usage: scripts/check-java.sh [grep-pattern-for-paths]   -> errors in target/java-errors.txt
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
ex='/app/(qrcode|key|registry|decode|handler|view|widget)/|/ui/behavior/|RecyclerHolder.java'
find src/main/java stubs/java target/generated-sources/r -name '*.java' | grep -Ev "$ex" > target/java-files.txt
out=$(mktemp -d)
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d "$out" -cp "target/classes:$(cat target/cp.txt)" @target/java-files.txt > target/java-errors.txt 2>&1
rm -rf "$out"
grep -E '^(src|stubs)/.*error:' target/java-errors.txt | grep -E "${1:-.}" | wc -l
