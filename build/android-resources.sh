#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and runs aapt over the
# app's res and theirs: R for the app and for each library package, resources.ap_ and Robolectric's
# test_config.properties. Called by the pom in generate-sources with the build directory.
set -euo pipefail
T=$(cd "$1" && pwd)
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar/x"
res=() packages=() assets=()
unpack() { # aar, class folder
  local name; name=$(basename "$1" .aar); local x="$T/aar/x/$name"
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -q -o "$1" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
    done
  fi
  [ -d "$x/assets" ] && assets+=("$x/assets")
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res+=(-S "$x/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
# assets: the AARs' (e.g. the date picker's fonts), then the app's own on top
A="$T/merged-assets"
rm -rf "$A" && mkdir -p "$A"
for a in "${assets[@]}" "$ROOT/src/main/assets"; do
  [ -d "$a" ] && cp -r "$a"/. "$A"/
done
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res[@]}" \
  -A "$A" --extra-packages "$extra" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$A
android_custom_package=com.belnodex.merchant.cyberplate
PROPS
