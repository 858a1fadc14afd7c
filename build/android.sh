#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks each AAR that Maven copied to
# target/aars, puts its classes on the class paths (androidx.test's on the test one),
# makes R and the resource APK with Debian's aapt, stamps the build's channel into that APK,
# builds the voice codec stand-in with gcc, and writes the test_config.properties through which
# Robolectric finds the app.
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
mkdir -p "$target/channel/META-INF"
printf '%s' "$channel" > "$target/channel/META-INF/channel"
(cd "$target/channel" && aapt add "$apk" META-INF/channel >/dev/null)
# the stand-in of the native voice codec (stubs/native), found through java.library.path
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$top/stubs/native/microlife.c" \
  -o "$target/native/libMicroLife.so"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_resources=$main/res
android_merged_assets=$main/assets
android_resource_apk=$apk
android_custom_package=com.fenvoza.ychat
PROPS
