#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# has copied every AAR dependency to target/aar/<artifactId>-<version>.aar.
#  1. unpacks each AAR to target/aar/<artifactId>-<version>/ and puts each AAR's classes.jar (and libs/*.jar) into target/classes
#  2. makes AAR resources digestible for aapt1 (inlines <macro>, drops what API 29 lacks)
#  3. runs aapt over src/main/res + all AAR res/ -> target/resources.ap_ and R.java for the
#     library packages (the app's own, hand-written R.java files are left alone)
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=$(cd "${1:-$(dirname "$0")/..}" && pwd)
OUT=${2:-$BASE/target}
AARS=$OUT/aar
GEN=$OUT/generated-sources/aapt-r
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "android-res.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools"

res_dirs=("$BASE/src/main/res")
pkgs=()
for aar in "$AARS"/*.aar; do
  d=${aar%.aar}
  if [ ! -e "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; touch "$d/.unpacked"
  fi
  # 1. classes (once per unpacked AAR; the stamp makes re-runs cheap)
  if [ ! -e "$d/.classes-done" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null
    done
    touch "$d/.classes-done"
  fi
  # 2. resources
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -e "$d/.res-done" ]; then
      # aapt1 knows no <macro> (aapt2 only): inline @macro/x references, then drop the definitions
      if grep -rqs '<macro ' "$d/res"; then
        perl -0777 -ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' "$d"/res/values*/*.xml > "$d/macros.tsv"
        find "$d/res" -name '*.xml' -print0 | xargs -0 perl -i -pe '
          BEGIN { open my $f, "<", "'"$d/macros.tsv"'" or die; while (<$f>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v } }
          for my $i (1..5) { s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge }
          $_ = "" if /^\s*<macro name=/;'
      fi
      # API 30+ qualifiers reference framework resources that API 29's framework-res.apk lacks
      rm -rf "$d"/res/*-v3[0-9] "$d"/res/*-v3[0-9]-*
      # aapt1 quirks: no <id name=".."/> shorthand; no format= on a framework attr in a styleable;
      # no fraction in <dimen>. android:lStar (API 31, in androidx.core's ColorStateListItem) is not in
      # API 29's framework-res.apk: an app attr "android_lStar" keeps the R field the code reads
      find "$d/res" -name '*.xml' -print0 | xargs -0 perl -i -pe '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
        s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
        s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar"\/>/g;
        s/<dimen name="([^"]+)">([0-9.]+%p?)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;'
      touch "$d/.res-done"
    fi
    res_dirs+=("$d/res")
  fi
  # library packages whose code reads an R class
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")")
  fi
done

# 3. aapt: one resource table for app + libraries; R.java for the library packages.
#    The ids of the hand-written R.java files are pinned by a generated public.xml; aapt1 needs
#    attr as type 0x01, so ResIds swaps that type id with the R.java one before and after aapt.
up_to_date() {
  [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] || return 1
  [ -z "$(find "$BASE/src/main/res" "$MANIFEST" "$BASE/tools" "$AARS" -newer "$OUT/resources.ap_" -print -quit)" ] &&
  [ -z "$(find "$BASE/src/main/java" -name R.java -newer "$OUT/resources.ap_" -print -quit)" ]
}
if up_to_date; then
  echo "android-res.sh: resources up to date"
else
rm -rf "$GEN" "$OUT/aapt-r-all" "$OUT/aapt-public"
mkdir -p "$GEN" "$OUT/aapt-r-all"
attr_type=$(java "$BASE/tools/ResIds.java" public-xml "$OUT/aapt-public/res" "$BASE/src/main/java" "${res_dirs[@]}")
cat > "$OUT/aapt-public/res/values/compat.xml" <<'XML'
<resources><attr name="android_lStar" format="float"/></resources>
XML
res_args=(); for r in "${res_dirs[@]}"; do res_args+=(-S "$r"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" -S "$OUT/aapt-public/res" \
  -m -J "$OUT/aapt-r-all" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
java "$BASE/tools/ResIds.java" remap "$OUT/resources.ap_" "$OUT/aapt-r-all" "$attr_type"
# keep generated R.java only for packages without a hand-written one
( cd "$OUT/aapt-r-all" && find . -name R.java ) | while read -r r; do
  if [ ! -f "$BASE/src/main/java/$r" ]; then mkdir -p "$GEN/$(dirname "$r")"; cp "$OUT/aapt-r-all/$r" "$GEN/$r"; fi
done

echo "android-res.sh: ${#res_dirs[@]} res dirs; attr type 0x$(printf %02x "$attr_type"); library R for: $extra"
fi

# 4. Robolectric's build-system API (binary resources)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$MANIFEST")
PROPS
