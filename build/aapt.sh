#!/usr/bin/env bash
# Unpacks the AARs onto the class paths; compiles all resources with aapt for R and Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar
res=(-S src/main/res)
pkgs=hua.recognition.circle:org.litepal
for dir in aars test-aars; do
  dest=$t/classes; [ $dir = test-aars ] && dest=$t/test-classes
  for aar in $t/$dir/*.aar; do
    [ -e "$aar" ] || continue
    u=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$u" ]; then
      mkdir -p "$u" && unzip -qo "$aar" -d "$u"
      for j in "$u"/classes.jar "$u"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $dest; done
      if [ -d "$u/res" ]; then
        find "$u/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
        find "$u/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
    fi
    if [ $dir = aars ] && [ -d "$u/res" ] && [ -n "$(ls -A "$u/res")" ]; then
      res+=(-S "$u/res")
      pkgs=$pkgs:$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$u/AndroidManifest.xml" | head -1)
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ \
  --custom-package com.wauui.dshtn.wa --extra-packages "$pkgs"
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.wauui.dshtn.wa
P
