#!/bin/bash
# Starts the app on this machine: the backend stand-in (stubs/java/backend) on loopback, then
# SplashActivity under Robolectric (src/test/java/.../AppStart.java) against it, printing the
# screen the splash opens. PORT picks the backend's port (default 8080).
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" -Dbackend.port="$PORT" backend.BackendServer > target/backend.log 2>&1 &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
for _ in $(seq 50); do grep -q base.url target/backend.log && break; sleep 0.2; done
cat target/backend.log
mvn -q -B surefire:test -Dtest=AppStart -Dbase.url="http://127.0.0.1:$PORT"
