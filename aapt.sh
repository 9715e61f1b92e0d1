#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes, or target/test-classes for test-only
# AARs) and links the app's resources with every AAR's resources through Debian's aapt. The R
# classes go to target/generated-sources/r; Robolectric finds the linked resources through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
res=(-S src/main/res)
pkgs=()
rm -rf "$t/aar/x"
for f in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    name=$(basename "$f" .aar)
    out=$t/classes
    if [[ $f == */test/* ]]; then
        [[ -e $t/aar/main/$name.aar ]] && continue
        out=$t/test-classes
    fi
    d=$t/aar/x/$name
    mkdir -p "$d" "$out"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [[ -f $j ]]; then unzip -qo "$j" -d "$out" -x 'META-INF/*'; fi
    done
    if [[ $out == "$t/classes" ]]; then
        if [[ -d $d/res ]]; then res+=(-S "$d/res"); fi
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J "$t/generated-sources/r" -F "$t/app.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
echo "android_resource_apk=$t/app.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
