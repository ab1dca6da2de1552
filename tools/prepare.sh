#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the .aar libraries onto the class path,
# generates R for the app and each library with aapt, and compiles the native image library.
# Arguments: target directory, framework-res.apk, java.home.
set -euo pipefail
target=$1 framework=$2 jdk=$3
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aapt" "$target/native"

resdirs=() packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 does not take the <id name="x"/> shorthand
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" \
  -A "$root/src/main/assets" -I "$framework" -F "$target/aapt/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

if ls "$root"/stubs/native/*.c >/dev/null 2>&1; then
  gcc -O2 -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/libNativeImageProcessor.so" "$root"/stubs/native/*.c
fi
