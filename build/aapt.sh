#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path (target/classes),
# writes every R class with Debian's aapt and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m --relative-to=. "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes/com/android/tools $T/generated-sources/r
res_args=()
pkgs=(cn.teltevex.appsupport cn.teltevex.afframework cn.teltevex.melmetix.learninganalysis
      cn.teltevex.melmetix.resource cn.teltevex.melmetix.thousandthtest cn.teltevex.melmetix.videolearning
      cn.teltevex.melmetix.waityou cn.teltevex.melmetix.weekend cn.teltevex.officeConverter
      cn.teltevex.pdfviewer_android cn.teltevex.soloader)
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for aar in $T/aar/*/; do
  name=$(basename "$aar")
  case $name in monitor|tracing|espresso-idling-resource) continue;; esac         # test-only: surefire puts it on the class path
  [ -f "$aar/classes.jar" ] && (cd $T/classes && unzip -qo "$OLDPWD/$aar/classes.jar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res_args[@]}" -I $FW \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.teltevex.melmetix
PROPS
