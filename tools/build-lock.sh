#!/usr/bin/env bash
# Build step (initialize): one build at a time in this folder. Starts begun together would otherwise copy, unpack
# and compile into the same target/ at once, and an app would run from classes another build is writing. The lock
# is kept for the Maven process that ran this (its parent) until it starts a Java program (the app, the backend or
# the tests: its build is done) or ends.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
exec 9>target/build.lock
flock 9
owner=$PPID
(while kill -0 "$owner" 2>/dev/null && ! pgrep -P "$owner" -x java >/dev/null; do sleep 0.2; done) >/dev/null 2>&1 &
