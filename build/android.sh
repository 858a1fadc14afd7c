#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks each AAR that Maven copied to
# target/aars, puts its classes on the class paths (androidx.test's on the test one),
# makes R and the resource APK with Debian's aapt, stamps the build's channel into that APK,
# builds the voice codec stand-in with gcc, and writes the test_config.properties through which
# Robolectric finds the app (one for the build's channel, one for NoScreen_Normal).
set -euo pipefail
target=$1
channel=${2:-Android}
top=$(cd "$(dirname "$0")/.." && pwd)
main=$top/src/main
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-x"
res=(-S "$main/res")
pkgs=()
for aar in "$target"/aars/*.aar "$target"/aars-test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-x/$name
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fi
  out=$target/classes
  case $aar in */aars-test/*) out=$target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
apk=$target/ychat.ap_
rm -f "$apk"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" -F "$apk" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the build's channel goes into the APK; a copy carries NoScreen_Normal for the no-screen test
cp "$apk" "$target/ychat-NoScreen_Normal.ap_"
stamp() {
  mkdir -p "$target/channel-$1/META-INF"
  printf '%s' "$1" > "$target/channel-$1/META-INF/channel"
  (cd "$target/channel-$1" && aapt add "$2" META-INF/channel >/dev/null)
}
stamp "$channel" "$apk"
stamp NoScreen_Normal "$target/ychat-NoScreen_Normal.ap_"
# the stand-in of the native voice codec (stubs/native), found through java.library.path
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$top/stubs/native/microlife.c" \
  -o "$target/native/libMicroLife.so"
# one Robolectric config a channel, put on the test class path by surefire's executions
rm -f "$target/test-classes/com/android/tools/test_config.properties"
for config in build:$apk NoScreen_Normal:$target/ychat-NoScreen_Normal.ap_; do
  mkdir -p "$target/robolectric-${config%%:*}/com/android/tools"
  cat > "$target/robolectric-${config%%:*}/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_resources=$main/res
android_merged_assets=$main/assets
android_resource_apk=${config#*:}
android_custom_package=com.fenvoza.ychat
PROPS
done
