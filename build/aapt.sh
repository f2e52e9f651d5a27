#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and those of every unpacked AAR (and the
# pull-to-refresh apklib): writes and compiles R for the app, its module packages and each library
# package, the resource package Robolectric reads, and Robolectric's test_config.properties.
# Usage: build/aapt.sh <maven target dir>   (pom.xml runs it in generate-sources)
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# the pull-to-refresh library is served as sources (an apklib): its java and res
rm -rf "$target/pulltorefresh"
unzip -q -o "$target/aars/pulltorefresh.apklib" 'res/*' 'src/com/handmark/pulltorefresh/library/*' \
  -x '*/extras/*' '*/PullToRefreshWebView.java' -d "$target/pulltorefresh"

res=(-S "$base/src/main/res")
packages=com.zenvetia.core:com.zenvetia.bbs:com.zenvetia.mall:com.zenvetia.message:com.zenvetia.questionbank
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -q -o "$file" -d "$aar"
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  chmod -R u+rwX "$target/classes"
  [ -d "$aar/res" ] || continue
  res+=(-S "$aar/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  packages=$packages:$package
done
# libraries built against the old support library are pointed at androidx
python3 "$base/build/jetify.py" "$target/classes"
if [ -d "$target/pulltorefresh/res" ]; then
  res+=(-S "$target/pulltorefresh/res")
  packages=$packages:com.handmark.pulltorefresh.library
fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"

# javac's record of what it wrote last time would make it delete classes Kotlin has written since
rm -rf "$target/maven-status/maven-compiler-plugin"

# R is compiled here, once, so that both compilers read it as classes
javac -nowarn -Xlint:-options -source 8 -target 8 -d "$target/classes" $(find "$gen" -name R.java)

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.melsanor.sdjg.lite
PROPS
