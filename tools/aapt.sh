#!/usr/bin/env bash
# Runs Debian's aapt on the app's manifest and resources, the stand-ins' resources (stubs/res) and the
# unpacked AARs' resources: R.java for the app and each library package, and the resource APK that
# Robolectric loads (named in test_config.properties).
set -e
out="$1"; aars="$2"; root="$(cd "$(dirname "$0")/.." && pwd)"
rm -rf "$out/libres" "$out/generated-sources/r"
mkdir -p "$out/libres" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
S=""; P="com.teldetro.desk360"
for d in "$root/src/main/res" "$root/stubs/res"; do [ -d "$d" ] && S="$S -S $d"; done
for d in "$aars"/*/; do
  n=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && P="$P:$pkg"
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$out/libres/$n"
  # aapt 1 does not know the <id name=.../> form that newer AARs use
  grep -rl '<id name=' "$out/libres/$n" | xargs -r sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g'
  S="$S -S $out/libres/$n"
done
aapt package -f -m -J "$out/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" $S \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$P" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.peldalix.jokefaces
PROPS
