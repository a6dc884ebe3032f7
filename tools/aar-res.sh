#!/usr/bin/env bash
# Called by Maven (generate-sources) after maven-dependency-plugin has copied every AAR into
# target/aar/main (compile/runtime scope) and target/aar/test (all scopes). It
#  1. unpacks each AAR; puts classes.jar + libs/*.jar of main AARs into target/classes (so they are
#     on the compile and test class path) and of test-only AARs (androidx.test:monitor, ...) into
#     target/test-classes;
#  2. runs aapt over the app res and assets + every library res: R.java for the app and for every library
#     package into target/generated-sources/r, and the binary resources target/app.ap_ for Robolectric.
# Needs Debian packages: aapt android-framework-res unzip
set -euo pipefail
cd "$1"
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "ERROR: $FW missing: apt-get install aapt android-framework-res" >&2; exit 1; }
GEN=target/generated-sources/r
mkdir -p target/classes target/test-classes "$GEN"

unpack() {  # unpack <aar> <classes-dir>
  local d="${1%.aar}"
  rm -rf "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

res_args=() pkgs=()
for a in target/aar/main/*.aar; do
  unpack "$a" target/classes
  d="${a%.aar}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
for a in target/aar/test/*.aar; do
  [ -f "target/aar/main/$(basename "$a")" ] || unpack "$a" target/test-classes
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -F target/app.ap_
echo "aapt: R.java for the app + ${#pkgs[@]} library AARs; resources in target/app.ap_"
