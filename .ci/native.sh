#!/usr/bin/env bash
# Builds the JNI stand-ins: each stubs/native/<lib>/*.c into <target dir>/native/lib<lib>.so, where
# the tests find them (java.library.path). Usage: .ci/native.sh TARGET_DIR
set -euo pipefail
cd "$(dirname "$0")/.."
out="$1/native"
mkdir -p "$out"
jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
for dir in stubs/native/*/; do
	lib="$(basename "$dir")"
	gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -Istubs/native \
		-o "$out/lib$lib.so" "$dir"*.c
done
