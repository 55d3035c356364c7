#!/usr/bin/env bash
# Runs in generate-sources (from exec-maven-plugin). Input: target/aar/*.aar copied by
# maven-dependency-plugin:copy-dependencies (includeTypes=aar). Outputs:
#   target/aar/<name>/                     each AAR unzipped
#   target/classes/**                      classes of every AAR (classes.jar + libs/*.jar) -> on compile+test class path
#   target/generated-sources/r/**/R.java   R for the app package (all ids) and for every AAR package (its own R.txt symbols)
#   target/resources.ap_                   binary resource apk (what Robolectric's binary mode reads)
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
B=$1; PKG=$2; FW=$3;   # FW: Debian's framework-res.apk
 MANIFEST=$4; shift 4; APPRES=("$@")   # app res dirs, highest priority first
T=$B/target; AAR=$T/aar
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=(); P=()
for r in "${APPRES[@]}"; do [ -d "$r" ] && S+=(-S "$r"); done
for a in "$AAR"/*.aar; do
  d=${a%.aar}
  if [ "$a" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    # aapt (v1) rejects aapt2-only syntax (<id name=x/>, <macro>, repeated/typed android: <attr> in a styleable)
    [ -d "$d/res" ] && python3 "$(dirname "$0")/aapt2to1.py" "$d/res" "$FW"
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -f "$d/R.txt" ] && P+=("$p=$d/R.txt")
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r" "$T/rtxt"
aapt package -f --auto-add-overlay -m -J "$T/generated-sources/r" -M "$MANIFEST" "${S[@]}" \
     -I "$FW" --output-text-symbols "$T/rtxt" -F "$T/resources.ap_"
# one small R per library package (its own symbols, app ids) instead of aapt's --extra-packages
# packages of the project's own former library modules (build/r-packages.txt, one a line) get an R with the symbols of src/main/res
# (build/r2-packages.txt: an R2 with final ids, for ButterKnife)
python3 "$(dirname "$0")/own-rtxt.py" "$T/rtxt/R.txt" "${APPRES[0]}" "$T/rtxt/own-R.txt"
for q in $(grep -v '^#' "$(dirname "$0")/r-packages.txt" || true); do P+=("$q=$T/rtxt/own-R.txt"); done
for q in $(grep -v '^#' "$(dirname "$0")/r2-packages.txt" || true); do P+=("R2:$q=$T/rtxt/own-R.txt"); done
python3 "$(dirname "$0")/lib-r.py" "$T/rtxt/R.txt" "$T/generated-sources/r" "${P[@]}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
