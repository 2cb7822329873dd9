#!/bin/sh
# Starts the app (or the main class given) under Robolectric with standard input passed through.
set -e
cd "$(dirname "$0")/../.."
[ -f target/test-cp.txt ] && [ -d target/test-classes/com/meldelia/zhaoqin/launch ] || \
  mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test </dev/null
exec java $JAVA_OPTS -Drobolectric.usePreinstrumentedJars=false \
  -Djava.library.path=target/native -Djava.io.tmpdir=target/tmp \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  "${1:-com.meldelia.zhaoqin.launch.LaunchMain}"
