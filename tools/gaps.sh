#!/usr/bin/env bash
# The gap list: compiles the files still in app/src/pending/java together with app/src/main/java
# (Maven profile "gaps") and leaves the compiler's errors in app/target/gaps.txt, one per line,
# "path:line:col: message" with paths relative to app/src. Kotlin is compiled first and javac only
# once Kotlin compiles, so while Kotlin errors remain, the list holds Kotlin's.
# usage: bash tools/gaps.sh   (from anywhere; android-libs and stubs installed, see README)
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p app/target
MAVEN_OPTS="${MAVEN_OPTS:-} -Xmx6g" mvn -B -q -o -Pgaps -pl stubs,app compile > app/target/gaps.log 2>&1
python3 - "$PWD/app/src/" <<'PY'
import re, sys
root = sys.argv[1]
out = set()
for line in open("app/target/gaps.log", errors="replace"):
    m = re.match(r"\[ERROR\] (?:e: )?(?:file://)?(/\S+?):\[?(\d+)[:,](\d+)\]? (.*)", line.rstrip())
    if m and m.group(1).startswith(root):
        out.add(f"{m.group(1)[len(root):]}:{m.group(2)}:{m.group(3)}: {m.group(4)}")
open("app/target/gaps.txt", "w").write("".join(l + "\n" for l in sorted(out)))
files = {l.split(":", 1)[0] for l in out}
print(f"{len(out)} errors in {len(files)} files -> app/target/gaps.txt")
PY
