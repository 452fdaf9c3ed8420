#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and target/aar-test (their classes go to
# target/classes and target/test-classes), then links src/main/res and the AARs' resources with
# Debian's aapt into R.java for every package and a resource APK, which Robolectric reads
# through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

unpack_classes() { # aar, unpack dir, classes dir
  unzip -q -o "$1" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$2" 2>/dev/null || true
  for jar in "$2"/classes.jar "$2"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
  done
}

res_dirs=()
packages=()
for aar in "$T"/aar/*.aar; do
  dir="$T/aar-res/$(basename "$aar" .aar)"
  unpack_classes "$aar" "$dir" "$T/classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <macro>, <id name=.../> nor format= on framework attributes, nor
    # framework attributes newer than its framework-res (API 29),
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e '/<macro /d' \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#' \
      -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' \
      -e '/android:lStar/d' {} +
    # nor a layout's reference to an id that a later view of the file declares.
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
done
for aar in "$T"/aar-test/*.aar; do
  [ -f "$aar" ] && unpack_classes "$aar" "$T/aar-res/test-$(basename "$aar" .aar)" "$T/test-classes"
done

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belrito
PROPS
