#!/bin/bash
# Called by exec-maven-plugin in generate-sources:
#   bash build-tools/android-res.sh <build dir> <app package> [more R packages, ':'-separated]
# Needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res).
# 1) unzips every AAR listed in target/aars.txt to target/aar/<name>/ and copies its classes.jar + libs/*.jar
#    content into target/classes (so they are on the compile and test class path)
# 2) aapt: R.java for the app, the extra packages and every AAR package -> target/generated-sources/aapt,
#    resources -> target/resources.ap_
# 3) writes com/android/tools/test_config.properties (Robolectric) into target/test-classes
set -euo pipefail
B=$(realpath -m "${1:-target}"); APP_PKG=${2:?app package}; EXTRA=${3:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need aapt and $FW (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
GEN=$B/generated-sources/aapt; CFG=$B/test-classes/com/android/tools
rm -rf "$GEN"; mkdir -p "$GEN" "$B/classes" "$B/aar" "$CFG"
res=(); pkgs=()
[ -n "$EXTRA" ] && IFS=: read -ra pkgs <<< "$EXTRA"
for a in $(tr ':' ' ' < "$B/aars.txt"); do
  d="$B/aar/$(basename "$a" .aar)/"
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    # aapt(1) cannot read some things newer build tools write into AAR res: rewrite them
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$d" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    rm -rf "$d"res/*-v3[1-9]*   # API 31+ qualifiers refer to framework resources aapt cannot see
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$B/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null
    done
  fi
  if [ -d "$d"res ]; then
    res+=(-S "${d}res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FW" -J "$GEN" ${extra:+--extra-packages $extra} -F "$B/resources.ap_"
cat > "$CFG/test_config.properties" <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
P
echo "aapt: ${#pkgs[@]} R packages; R.java in $GEN"
