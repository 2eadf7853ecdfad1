#!/bin/bash
# The start: boots the app under Robolectric (the host), in a process named as Android names it.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests process-test-classes
CP="target/test-classes:target/classes:$(cat target/test-classpath.txt):target/aar/monitor/classes.jar:target/aar/idling/classes.jar"
exec -a com.torsavio.xlocker java -Drobolectric.usePreinstrumentedJars=false -cp "$CP" com.torsavio.xlocker.Start
