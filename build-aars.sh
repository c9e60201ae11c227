#!/usr/bin/env bash
# Unpacks each AAR's classes into target/classes and generates R.java for the app and its libraries with aapt.
set -euo pipefail
aars=$1 gen=$2
base=$(cd "$(dirname "$0")" && pwd)
out=$base/target/aar-unpacked classes=$base/target/classes
mkdir -p "$out" "$classes" "$gen"
res=() packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir=$out/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  -F "$base/target/resources.ap_" --extra-packages "$extra"
