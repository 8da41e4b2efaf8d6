#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test} into
#     target/classes and target/test-classes, so both compilers and surefire see them;
#  2. compiles src/main/res with Debian's aapt against the API 29 framework into R classes
#     (for the app, each AAR's package and the SDK packages the code names) and into
#     target/resources.ap_, which Robolectric reads;
#  3. writes the source tree that both compilers read: src/main/java and stubs/java, less
#     the files listed in build/excluded-sources.txt;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PACKAGE=com.valberex.manhua
SDK_PACKAGES="com.kwad.sdk com.bytedance.sdk.openadsdk com.melvitix.tools"
mkdir -p $T/classes $T/test-classes $T/aars/x

# 1. AARs
unpack() { # aar, classes dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir=$T/aars/x/$name
  [ -f "$dir/.done" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$out" 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read two aapt2-only forms that published AARs use
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g'
  fi
  touch "$dir/.done"
}
for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done

# 2. resources
RES_ARGS=(-S src/main/res)
EXTRA=$SDK_PACKAGES
for aar in $T/aars/main/*.aar; do
  dir=$T/aars/x/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && EXTRA="$EXTRA $pkg"
done
rm -rf $T/r-new; mkdir -p $T/r-new $T/generated-sources
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  --extra-packages "$(echo $EXTRA | tr ' ' ':')" \
  -I $FRAMEWORK -J $T/r-new -F $T/resources.ap_
# R classes are compiled once here, so that neither compiler parses their sources again
SUM=$(find $T/r-new -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$(cat $T/r.sum 2>/dev/null)" != "$SUM" ]; then
  rm -rf $T/r-classes; mkdir -p $T/r-classes
  find $T/r-new -name R.java > $T/r-files.txt
  javac -nowarn -encoding UTF-8 -d $T/r-classes @$T/r-files.txt
  cp -r $T/r-classes/. $T/classes/
  echo "$SUM" > $T/r.sum
fi

# 3. the source tree both compilers read
GEN=$T/generated-sources/app
rm -rf $GEN; mkdir -p $GEN
grep -v '^\s*#' build/excluded-sources.txt | sed '/^\s*$/d' > $T/excluded.txt || true
for root in src/main/java stubs/java; do
  [ -d $root ] || continue
  (cd $root && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | while read -r f; do
    if ! grep -qxF "$root/$f" $T/excluded.txt; then
      mkdir -p "$GEN/$(dirname "$f")"
      ln -s "$PWD/$root/$f" "$GEN/$f"
    fi
  done
done

# 4. Robolectric's view of the app
mkdir -p $T/test-classes/com/android/tools $T/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=$PACKAGE
EOF
