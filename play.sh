#!/usr/bin/env bash
# Starts the game in its host (Robolectric) and plays it from commands on standard input, one a
# line; see README.md.
set -e
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/play.classpath \
	-Dmdep.includeScope=test < /dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
	-cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/play.classpath)" \
	com.garlanor.cricket.Play
