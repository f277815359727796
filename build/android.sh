#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path,
# and makes R (app and libraries) and the resource APK with Debian's aapt.
# Called by the pom (generate-sources) with the framework-res.apk path.
set -euo pipefail
FRAMEWORK="$1"
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/assets
RES=() PKGS=()
unpack() { # $1 = aar, $2 = classes dir
  local name; name=$(basename "$1" .aar)
  local dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." $T/assets/; fi
}
while IFS= read -r a; do unpack "$a" $T/classes; done < <(find $T/aars/main -name '*.aar' | sort)
while IFS= read -r a; do unpack "$a" $T/test-classes; done < <(find $T/aars/test -name '*.aar' 2>/dev/null | sort)
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES[@]}" -A $T/assets ${EXTRA:+--extra-packages "$EXTRA"} \
  -J $T/generated-sources/r -F $T/app.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.ixvatia.com
PROPS
