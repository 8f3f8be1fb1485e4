#!/usr/bin/env bash
# Starts the app as its host does here: the stand-in IPTV server from stubs/, then MainActivity under
# Robolectric (host/AppHost); writes what the screen shows to target/app-screen.png and .txt.
set -euo pipefail
cd "$(dirname "$0")"
for f in com/ixrotra/iptv/MyApplication.kt com/ixrotra/iptv/presentation/MainActivity.kt; do
  if grep -qx "src/main/java/$f" left-out.txt; then
    echo "$f is not in the build yet (left-out.txt): nothing to start."
    exit 1
  fi
done
mkdir -p target
java stubs/iptv-server/IptvServer.java 0 > target/iptv-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 1 100); do
  url=$(grep -o 'http://[0-9.:]*' target/iptv-server.log | head -1 || true)
  [ -n "$url" ] && break
  sleep 0.2
done
echo "Stand-in IPTV server: $url"
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.baseUrl="$url/" -Dapp.screen="$PWD/target/app-screen"
echo "Screen: target/app-screen.png, text: target/app-screen.txt"
cat target/app-screen.txt
