#!/bin/bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path, and turns
# src/main/res with the AARs' res into R classes (compiled into target/classes) and a resource APK
# that Robolectric loads (target/robo, named by com/android/tools/test_config.properties).
set -euo pipefail
T="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/robo/com/android/tools"
res_args=(-S src/main/res)
packages=()
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt 1 knows <item type="id"> but not the short <id> tag that newer AARs use
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
# packages of the project's own code (and its stand-ins) that name their own R: the same resources
packages+=(drarebex.blelib com.hjq.base com.sensun.baseutil com.drarebex.senssuncloudv2 com.jr.jrfitbitsdk me.yokeyword.fragmentation)
extra=$(IFS=:; echo "${packages[*]}")

stamp=$( (echo "${res_args[*]} $extra"; find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -exec md5sum {} + | sort) | md5sum | cut -d' ' -f1)
if [ -f "$T/robo/stamp" ] && [ "$(cat "$T/robo/stamp")" = "$stamp" ] && [ -f "$T/classes/com/cynorel/movinglife/R.class" ]; then
  exit 0
fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -A src/main/assets "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$T/robo/resources.ap_"
find "$T/generated-sources/r" -name '*.java' > "$T/robo/r-sources"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/robo/r-sources"
root=$(pwd)
cat > "$T/robo/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$T/robo/resources.ap_
android_custom_package=com.cynorel.movinglife
PROPS
echo "$stamp" > "$T/robo/stamp"
