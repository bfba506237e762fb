#!/bin/sh
# Runs in generate-sources (from the pom). Needs Debian's aapt + android-framework-res and unzip.
#  1. unpacks every AAR listed by dependency:build-classpath (in Maven's order) into target/aar/,
#     puts its classes.jar (+ libs/*.jar) into target/classes (test-scope AARs: target/test-classes);
#  2. compiles app + AAR resources in one aapt run: R.java for the app and every AAR package,
#     and target/app-res.apk (resources.arsc + binary xml + manifest + assets) for Robolectric;
#  3. writes com/android/tools/test_config.properties that Robolectric reads.
set -eu
cd "$(dirname "$0")"
B=$(pwd); T=$B/target; PKG=cn.garberio.zlyj
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
PKGS=":cn.garberio.appcore"   # the appcore code imports its own R
RES="-S src/main/res"; ASSETS=""; if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
unpack() { # $1 = list file, $2 = class output dir
  for aar in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
    if [ "$2" = "$T/classes" ]; then
      if [ -d "$d/res" ]; then
        RES="$RES -S $d/res"
        # aapt1 rejects a format on framework attrs (<attr format="float" name="android:alpha"/>): drop it
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
          -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
      fi
      p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
      PKGS="$PKGS:$p"
      if [ -d "$d/assets" ]; then ASSETS="$ASSETS -A $d/assets"; fi
    fi
  done
}
unpack "$T/aar-main.txt" "$T/classes"
unpack "$T/aar-test.txt" "$T/test-classes"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $RES $ASSETS -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" -F "$T/app-res.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.apk
android_custom_package=$PKG
P
