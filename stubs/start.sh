#!/usr/bin/env bash
# Starts the app here: runs the stand-in backend (stubs/server, on a copy of its data) on a free loopback
# port, then builds and launches the app under Robolectric through its launcher intent
# (kr.co.beltaro.standin.StartApp), which prints what the user would see. Extra args go to mvn (e.g. -o).
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target && rm -rf target/standin-data target/standin-server.log && cp -r stubs/server/data target/standin-data
java stubs/server/java/kr/co/beltaro/standin/StandInServer.java target/standin-data > target/standin-server.log &
server=$!
trap 'kill $server' EXIT
until grep -q '^StandInServer ' target/standin-server.log 2>/dev/null; do kill -0 $server; sleep 0.2; done
url=$(head -1 target/standin-server.log | cut -d' ' -f2)
echo "stand-in server: $url (requests: target/standin-server.log)"
mvn -q "$@" test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstandin.external=true \
    -Dapp.host="$url" -Dapp.mHost="$url" -Dapp.authority="${url#http://}" -Dapp.mAuthority="${url#http://}"
