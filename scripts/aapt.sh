#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/files, extracts their classes.jar
# into target/classes (so they are on the compile and test class paths), links src/main/res with the
# AARs' res through Debian's aapt into R.java and a resource APK, and writes the test_config.properties
# that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/x" target/generated-sources/r
mkdir -p "$T/x" target/classes target/generated-sources/r target/test-classes/com/android/tools
resdirs=()
packages=()
for aar in "$T"/files/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/x/$name"
  mkdir -p "$d"
  unzip -qq -o "$aar" -d "$d"
  case "$name" in refresh-*) python3 scripts/jetify.py "$d/classes.jar" ;; esac
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d target/classes
  for lib in "$d"/libs/*.jar; do [ -f "$lib" ] && unzip -qq -o "$lib" -x 'META-INF/MANIFEST.MF' -d target/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 knows no <id> tag, nor the API 31 attribute android:lStar.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"/d' -e '/<item name="android:lStar"/d' {} +
    find "$d/res" -name '*.xml' -path '*color*' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
    resdirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FRAMEWORK" -J target/generated-sources/r -F "$T/resources.ap_" --extra-packages "$extra"
B=$(pwd)
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$B/$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.daldalin.mibandvelabox
PROPS
