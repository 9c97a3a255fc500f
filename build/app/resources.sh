#!/usr/bin/env bash
# Makes the resource table with Debian's aapt: src/main/AndroidManifest.xml and src/main/res
# over the libraries' res (libres.py), the resource apk that Robolectric loads
# (target/resources.ap_, named in test_config.properties) and the R classes (rgen.py).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
target="$here/target"
aars="$root/build/android-libs/target/aars"
framework=/usr/share/android-framework-res/framework-res.apk
app=com.lanlania.garlador.mobile
# Kotlin and Java are compiled anew each build: no class of a file since left out stays behind.
rm -rf "$target/classes" "$target/maven-status"
mkdir -p "$target/aapt-r" "$target/test-classes/com/android/tools"
python3 "$here/libres.py" "$aars" "$target/libres"
args=(-S "$root/src/main/res")
for d in "$target"/libres/*/res; do args+=(-S "$d"); done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
aapt package -f --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" -F "$target/resources.ap_" -J "$target/aapt-r" \
  --output-text-symbols "$target" 2>&1 | grep -v '^nothing matches overlay file' || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
rm -rf "$target/generated-sources/r"
modules=$(grep -v '^#' "$here/r-packages.txt")
python3 "$here/rgen.py" "$target/R.txt" "$target/libres/packages.txt" "$aars" \
  "$target/generated-sources/r" "$app" $modules
python3 "$here/bindgen.py" "$root/src/main/res" "$here/viewbinding.txt" "$target/generated-sources/r"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app
PROPS
