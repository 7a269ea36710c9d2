#!/bin/sh
# A small middleware server of the example: "start NAME" runs it in the background, "stop NAME" ends it.
pid="${TMPDIR:-/tmp}/mwserver-$2.pid"
case "$1" in
  start) sleep 3600 >/dev/null 2>&1 & echo $! > "$pid" ;;
  stop) kill "$(cat "$pid")" && rm "$pid" ;;
esac
