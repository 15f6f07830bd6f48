#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources): build-android.sh FRAMEWORK_RES_APK AAR...
# Unpacks each AAR into its own folder, puts its classes into target/classes, and compiles the
# app's and the AARs' resources with aapt into target/resources.ap_ and the R classes.
set -euo pipefail
framework=$1; shift
out=$PWD/target
rm -rf "$out/aars" "$out/generated-sources/r"
mkdir -p "$out/aars" "$out/classes" "$out/generated-sources/r"
classes=$out/classes
res=() packages=()
n=0
for aar in "$@"; do
    n=$((n + 1))
    dir="$out/aars/$n"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$framework" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
