#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs onto the class path and makes R with aapt
# for the app and for every library package that has resources; packs res + assets for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/resources" "$T/aar"
res_args=()
pkgs=(net.meltefen.base)
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && { unzip -qq -o "$jar" -d "$dest" -x "META-INF/*" || [ $? -eq 11 ]; }
      done
    fi
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    elif [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

extra=$(IFS=:; echo "${pkgs[*]}")
# Made in a scratch folder of this build's own, then copied over only what changed, so that a build with
# nothing new leaves the classes alone (an app already running from them keeps working).
new=$(mktemp -d "$T/r-new.XXXXXX")
trap 'rm -rf "$new"' EXIT
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$new" -F "$new/resources.ap_" \
  -S src/main/res -A src/main/assets "${res_args[@]}" \
  --extra-packages "$extra"
find "$new" -name Manifest.java -delete
cmp -s "$new/resources.ap_" "$T/resources/resources.ap_" || mv "$new/resources.ap_" "$T/resources/resources.ap_"
(cd "$new" && find . -name '*.java') | while read -r f; do
  cmp -s "$new/$f" "$T/generated-sources/r/$f" || { mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$new/$f" "$T/generated-sources/r/$f"; }
done
