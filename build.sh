#!/bin/bash
# Fetches what the app needs, builds it and runs its launch test under Robolectric.
set -e
C=node_modules/@capacitor/android/capacitor/src/main T=target A=target/android-all-
npm ci
for a in apache.ivy:ivy:2.5.2 robolectric:android-all:12-robolectric-7732740 robolectric:android-all:15-robolectric-14663667-2; do
  mvn -q dependency:copy -Dartifact=org.$a -DoutputDirectory=$T
done
java -jar $T/ivy-2.5.2.jar -ivy ivy.xml -retrieve "$T/lib/[artifact]-[revision].[ext]" -types jar aar bundle
for a in $T/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && R="$R -R $d.zip"
done
aapt2 compile --dir $C/res -o $T/cap.zip
aapt2 link -o $T/app.apk -I ${A}12-robolectric-7732740.jar --manifest src/main/AndroidManifest.xml $R -R $T/cap.zip --auto-add-overlay \
  -A src/main/assets -A $C/assets --min-sdk-version 24 --java $T/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
CP=${A}15-robolectric-14663667-2.jar:$(find $T/lib -name '*.jar' | tr '\n' :)
javac -d $T/classes -cp $CP $(find src $C/java $T/gen -name '*.java')
mkdir -p $T/classes/com/android/tools
echo android_resource_apk=$T/app.apk > $T/classes/com/android/tools/test_config.properties
java -cp $T/classes:$CP org.junit.runner.JUnitCore com.callelix.app.MainActivityTest
