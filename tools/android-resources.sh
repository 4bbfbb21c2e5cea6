#!/usr/bin/env bash
# Puts the AARs that Maven lists (target/aars-*.txt) on the class path and runs Debian's aapt over the
# app's and the AARs' resources: R.java for the app and each library package, the resource APK and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S src/main/res)
packages=()
main_aars=$(tr ':' '\n' < "$target/aars-main.txt")
for aar in $main_aars; do
  dir="$target/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
  if [ -d "$dir/res" ]; then
    # Debian's aapt 1 reads <id name="x"/> only in its item form.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  # The project ships androidx.lifecycle.viewmodel.ktx's R itself.
  if [ -s "$dir/R.txt" ] && [ "$package" != androidx.lifecycle.viewmodel.ktx ]; then
    packages+=("$package")
  fi
done
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
  if ! grep -qxF "$aar" <<< "$main_aars"; then
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/test-classes"; fi
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" "${res_args[@]}" --extra-packages "$extra"
root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.talrolin.mobilemiosk
PROPS
