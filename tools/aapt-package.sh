#!/usr/bin/env bash
# Generates R.java (app + every AAR package, via --extra-packages) and the resources apk
# that Robolectric reads, using Debian's aapt against the API-29 framework-res.apk.
# usage: aapt-package.sh <basedir> <builddir>
set -euo pipefail
BASE=$1
TARGET=$2
AARS=$TARGET/aars
OUT=$TARGET/aapt
GEN=$TARGET/generated-sources/r
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/assets" "$GEN"

# unzip each AAR copied by maven-dependency-plugin (target/aar-files/<group>/<artifact>/<version>/x.aar)
# into target/aars/<group>/<artifact>/<version>/ (re-done only when the .aar is newer)
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
while IFS= read -r aar; do
  rel=${aar#"$TARGET/aar-files/"}
  dir="$AARS/$(dirname "$rel")"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && "$JAR" xf "$aar")
    # AARs are built for aapt2; make their values readable by aapt1:
    #  - <id name="x"/>  ->  <item type="id" name="x"/>
    #  - <attr format="..." name="android:x"/> re-declares a framework attr: drop the format
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      #  - aapt2 accepts forward references to ids declared later in a layout; aapt1 needs @+id
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
done < <(find "$TARGET/aar-files" -name '*.aar' | sort)

res_args=()
declare -A seen=()
pkgs=()
# every unpacked AAR (target/aars/<group path>/<artifact>/<version>/AndroidManifest.xml)
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | sed 's/package="\(.*\)"/\1/')
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res_args+=(-S "$dir/res")
  fi
  # an R class for every library package that has resources (its R.txt is not empty)
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && [ -z "${seen[$pkg]:-}" ]; then
    seen[$pkg]=1
    pkgs+=("$pkg")
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$OUT/assets/"; fi
done < <(find "$AARS" -name AndroidManifest.xml | sort)
# the app's own assets win
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$OUT/assets/"; fi

extra=$(IFS=:; echo "${pkgs[*]}")
echo "aapt: ${#pkgs[@]} library R packages: $extra" > "$OUT/extra-packages.txt"

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -A "$OUT/assets" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
echo "aapt: R.java for $(find "$GEN" -name R.java | wc -l) packages, apk $(stat -c %s "$OUT/resources.ap_") bytes"
