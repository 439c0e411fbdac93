#!/usr/bin/env bash
# Compiles the Android resources with Debian's aapt (apt-get install aapt android-framework-res).
# Usage: aapt.sh <basedir> <builddir>     (run by maven-antrun-plugin in generate-sources)
# Inputs : <basedir>/src/main/{AndroidManifest.xml,res,assets}
#          <builddir>/aar/{main,test}/*.aar   (copied by maven-dependency-plugin; exploded here)
# Outputs: <builddir>/generated-sources/aapt/**/R.java  (the app, app.promotion, each library with res)
#          <builddir>/generated-sources/aapt/th/lanvifen/unliminet/my/BuildConfig.java
#          <builddir>/app-resources.ap_                   (the resource APK that Robolectric loads)
#          <builddir>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$(cd "$1" && pwd); build=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
assets=$base/src/main/assets
gen=$build/generated-sources/aapt
apk=$build/app-resources.ap_
app=th.lanvifen.unliminet.my

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }

# Explode each copied AAR into a directory of the same name
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
for a in "$build"/aar/main/*.aar "$build"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$a")
  touch "$d"
done

res_args=(-S "$base/src/main/res")     # the app's res first; the libraries' res are overlays
extra=(app.promotion)                   # R classes with the same ids for these packages too
for d in "$build"/aar/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || { echo "no package in $d/AndroidManifest.xml" >&2; exit 1; }
  res_args+=(-S "$d/res")
  extra+=("$pkg")
done
extra_pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")

rm -rf "$gen" "$apk"; mkdir -p "$gen"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra_pkgs" \
  -J "$gen" -F "$apk"

# BuildConfig as an Android debug build writes it
attr() { tr '\n' ' ' < "$manifest" | sed -n "s/.*<manifest[^>]*android:$1=\"\([^\"]*\)\".*/\1/p"; }
mkdir -p "$gen/${app//.//}"
cat > "$gen/${app//.//}/BuildConfig.java" <<JAVA
package $app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$app";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = $(attr versionCode);
  public static final String VERSION_NAME = "$(attr versionName)";
}
JAVA

cfg=$build/test-classes/com/android/tools
mkdir -p "$cfg"
{
  echo "android_merged_manifest=$manifest"
  echo "android_merged_assets=$assets"
  echo "android_resource_apk=$apk"
  echo "android_custom_package=$app"
} > "$cfg/test_config.properties"
