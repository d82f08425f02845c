#!/usr/bin/env bash
# Makes R.java for the app and every library, and the resource apk that Robolectric loads,
# with Debian's aapt. Library resources are copied first so that what aapt 1 can't read
# (Material's <macro> entries, attributes newer than the framework apk) is rewritten in the copy;
# patch_r.py then gives R those newer framework attributes with their real ids.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/res $t/generated-sources/r
mkdir -p $t/classes $t/aar $t/res $t/generated-sources/r $t/test-classes/com/android/tools
args=() pkgs=()
for f in $t/aar-files/*.aar; do
  n=$(basename "$f" .aar) d=$t/aar/$n
  [ "$n" = "${n#monitor-}" ] && c=$t/classes || c=$t/test-classes
  [ -d "$d" ] || { unzip -qo "$f" -d "$d"; [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $c; }
done
for d in $t/aar/*/; do
  n=$(basename "$d")
  [ -s "$d/R.txt" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$t/res/$n"
  args+=(-S "$t/res/$n")
done
python3 build/fixres.py $t/res
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
python3 build/patch_r.py $t/aar $t/generated-sources/r \
  ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar >/dev/null
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zenvolin.xnxbrowser
PROPS
