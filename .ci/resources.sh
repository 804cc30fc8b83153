#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, and makes R with Debian's aapt (called by the pom in generate-sources).
set -eu
target=$1; base=$2
aar=$target/aar; gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$gen"
ress=(); pkgs=(com.garsadex.PocketBackup com.garsadex.pocket.vpn com.garsadex.pocket.common)
for f in "$aar"/all/*.aar; do
  name=$(basename "$f" .aar); dir=$aar/unpacked/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
  if [ -f "$aar/main/$name.aar" ]; then out=$target/classes; else out=$target/test-classes; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  if [ -f "$aar/main/$name.aar" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    ress+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${ress[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
find "$gen" -name R.java -exec sed -i 's/public final class R /public class R /; s/public static final class /public static class /' {} +
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.garsadex.pocket
PROPS
