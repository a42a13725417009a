#!/usr/bin/env bash
# Resources with Debian's aapt (v1): R.java for the app and for every AAR package, and a
# resources apk (resources.ap_) for Robolectric's binary resources mode.
#
# usage: aapt-res.sh APP_DIR LIBS_TARGET_DIR OUT_DIR LOCAL_REPO [FRAMEWORK]
#   APP_DIR          module dir with src/main/AndroidManifest.xml and src/main/res
#   LIBS_TARGET_DIR  android-libs/target (aars.txt + aars/<group_path>_<artifact>_<version>/)
#   OUT_DIR          where to write generated-sources/r, resources.ap_, R.txt
#   LOCAL_REPO       ${settings.localRepository} (to map aars.txt entries to unpacked dirs)
#   FRAMEWORK        -I for aapt: an android-all jar of API 34 (it has resources.arsc); Debian's
#                    framework-res.apk (API 29) lacks android:lStar, @android:color/system_* (API 31)
# env: R_MODE=rtxt (default: library R classes from each AAR's R.txt, like AGP)
#      R_MODE=extra-packages (aapt --extra-packages: the app's whole R once per library package)
#      AAPT_EXTRA_ARGS, AAPT_DROP_ANDROID_ATTRS (see aapt-sanitize.py), AAPT=path/to/aapt
set -euo pipefail
APP=$(cd "$1" && pwd); LIBS=$(cd "$2" && pwd); OUT=$3; REPO=$4
FRAMEWORK=${5:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
R_MODE=${R_MODE:-rtxt}
HERE=$(cd "$(dirname "$0")" && pwd)
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "framework not found: $FRAMEWORK" >&2; exit 1; }

GEN=$OUT/generated-sources/r
WORK=$OUT/aapt
STAMP=$WORK/inputs.txt

# ---- the AARs, in class path order (= overlay priority), with their res dirs and packages
LIB_RES=(); LIB_R=(); LIB_ASSETS=()
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  rel=${aar#"$REPO"/}; dir=$(dirname "$rel"); d=$LIBS/aars/${dir//\//_}
  [ -d "$d" ] || { echo "not unpacked: $d" >&2; exit 1; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then LIB_RES+=("$d/res"); fi
  # the library's assets go into the resources apk too (libphonenumber's metadata, ...)
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then LIB_ASSETS+=(-A "$d/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class is only needed where the library's code refers to one (non-empty R.txt)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then LIB_R+=("$pkg=$d/R.txt"); fi
done < <(tr ':' '\n' < "$LIBS/aars.txt")

# ---- up to date? (same inputs list, nothing newer than the last output)
INPUTS=$(printf '%s\n' "$FRAMEWORK" "R_MODE=$R_MODE" "${AAPT_EXTRA_ARGS:-}" "${AAPT_DROP_ANDROID_ATTRS:-}" "${AAPT_DROP_RES_DIRS:-}" "${AAPT_SYSTEM_COLOR:-}" "${LIB_RES[@]}" "${LIB_R[@]}" "${LIB_ASSETS[@]}")
if [ -f "$OUT/resources.ap_" ] && [ -f "$STAMP" ] && [ "$INPUTS" = "$(cat "$STAMP")" ] && \
   [ -z "$(find "$APP/src/main/res" "$APP/src/main/AndroidManifest.xml" "$HERE" \
          "$APP/r-packages.txt" -newer "$OUT/resources.ap_" -print -quit 2>/dev/null)" ]; then
  echo "aapt: resources up to date"
  exit 0
fi
rm -rf "$GEN" "$WORK"; mkdir -p "$GEN" "$WORK"

# ---- library res folders, fixed where aapt v1 chokes on them (see aapt-sanitize.py)
RES_ARGS=(-S "$APP/src/main/res")
while IFS= read -r r; do RES_ARGS+=(-S "$r"); done < <(python3 "$HERE/aapt-sanitize.py" "$WORK/res" "${LIB_RES[@]}")

EXTRA_ARGS=()
if [ "$R_MODE" = extra-packages ]; then
  EXTRA=$(printf '%s\n' "${LIB_R[@]%%=*}" | sort -u | paste -sd: -)
  EXTRA_ARGS=(--extra-packages "$EXTRA")
fi
echo "aapt: $((${#RES_ARGS[@]} / 2)) res dirs, R for app + ${#LIB_R[@]} library packages ($R_MODE)"

"$AAPT" package -f -m \
  --auto-add-overlay \
  --non-constant-id \
  --no-version-vectors \
  -M "$APP/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  "${LIB_ASSETS[@]}" \
  -I "$FRAMEWORK" \
  "${EXTRA_ARGS[@]}" \
  -J "$GEN" \
  --output-text-symbols "$WORK" \
  -F "$OUT/resources.ap_.tmp" \
  ${AAPT_EXTRA_ARGS:-}

# the app's own other R packages (the SDK modules of the original build, app/r-packages.txt): each
# gets every symbol of the app's R, in gen-lib-r's compact form
OWN_R=()
if [ -f "$APP/r-packages.txt" ]; then
  while IFS= read -r p; do OWN_R+=("$p=$WORK/R.txt"); done < <(sed 's/#.*//; /^[[:space:]]*$/d' "$APP/r-packages.txt")
fi
if [ "$R_MODE" = rtxt ]; then
  python3 "$HERE/gen-lib-r.py" "$WORK/R.txt" "$GEN" "${LIB_R[@]}" ${OWN_R[@]+"${OWN_R[@]}"}
fi
mv "$OUT/resources.ap_.tmp" "$OUT/resources.ap_"
printf '%s' "$INPUTS" > "$STAMP"
