#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied the AARs:
#  - unpacks each AAR; its classes.jar (+ libs/*.jar) go into target/classes (main AARs)
#    or target/aar-test-classes (test-only AARs such as androidx.test:monitor; surefire adds it)
#  - runs Debian's aapt over the app's res + every AAR's res: R.java for the app package and
#    every AAR package (--extra-packages), and a resources apk for Robolectric
#  - writes com/android/tools/test_config.properties for Robolectric's binary resources mode
set -euo pipefail
base=$1; target=$2; framework=$3; JAR=${4:-jar}
aars=$target/aar; ex=$target/aar/exploded
gen=$target/generated-sources/r
apk=$target/android/resources.ap_
classes=$target/classes; testclasses=$target/aar-test-classes
rm -rf "$gen" "$ex" "$testclasses"
mkdir -p "$gen" "$ex" "$(dirname "$apk")" "$classes" "$testclasses"

unpack_classes() { # $1 exploded aar dir, $2 destination
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && "$JAR" xf "$j")
  done
  rm -rf "$2/META-INF"
}

for f in "$aars"/test/*.aar; do
  name=$(basename "$f" .aar)
  mkdir -p "$ex/$name" && (cd "$ex/$name" && "$JAR" xf "$f")
  if [ -f "$aars/main/$name.aar" ]; then
    unpack_classes "$ex/$name" "$classes"
  else
    unpack_classes "$ex/$name" "$testclasses"
  fi
done

# resources: app first (highest precedence), then main-scope AARs
res_args=(-S "$base/src/main/res")
pkgs=()
for f in "$aars"/main/*.aar; do
  d=$ex/$(basename "$f" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd: -)
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$apk"

cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
PROPS
