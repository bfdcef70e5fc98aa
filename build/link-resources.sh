#!/usr/bin/env bash
# Unpacks each AAR, puts its classes on the class paths and makes R and the resources apk with
# Debian's aapt (src/main/res and every AAR's res), plus the file Robolectric reads them from.
set -euo pipefail
base=$1
target=$2
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes/com/android/tools" "$target/test-aar-classes" "$target/assets"

# Maven copies the AARs to aars/ and test-aars/; each is unpacked into a folder of its own name.
for file in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
    [ -d "${file%.aar}" ] || unzip -qo "$file" -d "${file%.aar}"
done

res_args=()
pkgs=()
for aar in "$target"/aars/*/; do
    if [ ! -f "$target/classes/.aar-classes" ]; then
        for jar in "$aar"classes.jar "$aar"libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
        done
    fi
    if [ -d "$aar/res" ]; then
        # aapt 1 takes <item type="id" .../> where lifecycle and savedstate write <id .../>.
        { grep -rlZ '<id name=' "$aar/res" --include='*.xml' || true; } | xargs -0 -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
        res_args+=(-S "$aar/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
touch "$target/classes/.aar-classes"
for aar in "$target"/test-aars/*/; do
    unzip -qo "$aar/classes.jar" -d "$target/test-aar-classes"
done

# Assets go into the resources apk too: Robolectric looks for fonts there.
assets=$base/src/main/assets
[ -d "$assets" ] || assets=$target/assets
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "$extra" -A "$assets" -F "$target/resources.apk"

cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.warehouse.ksa
PROPS
