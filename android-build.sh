#!/usr/bin/env bash
# Run by the build (pom.xml, phase initialize): unpacks the Android libraries that maven-dependency-plugin
# copied to target/libs into target/classes, writes and compiles the R classes they read at run time,
# and links the app's resources into target/app.apk for Robolectric.
set -euo pipefail
cd target
mkdir -p classes aar r
for lib in libs/*.jar; do unzip -qo "$lib" -d classes; done
for lib in libs/*.aar; do
  dir=aar/$(basename "$lib" .aar)
  unzip -qo "$lib" classes.jar AndroidManifest.xml 'R.txt' -d "$dir" || [ $? = 11 ]
  unzip -qo "$dir/classes.jar" -d classes
done
# One R class per library package, from its R.txt (all ids there are 0): each type and name gets one id of
# its own, below the app's 0x7f range; styleable indexes stay as they are.
awk '
FILENAME ~ /xml$/ && match($0, /package="[^"]+"/) { pkg = substr($0, RSTART + 9, RLENGTH - 10) }
FILENAME ~ /txt$/ {
  if (FNR == 1) { finish(); out = "r/" pkg "/R.java"; system("mkdir -p r/" pkg); print "package " pkg "; public final class R {" > out; type = "" }
  if ($2 != type) { if (type != "") print "}" > out; type = $2; print "public static final class " type " {" > out }
  if ($1 == "int[]") { value = $0; sub(/[^{]*/, "", value) }
  else if (type == "styleable") value = $4
  else { key = type "/" $3; if (!(key in id)) { if (!(type in typeId)) typeId[type] = ++types; id[key] = sprintf("0x7e%02x%04x", typeId[type], ++count[type]) }; value = id[key] }
  print "public static final " $1 " " $3 " = " value ";" > out
}
function finish() { if (out) { print "}}" > out; close(out) } }
END { finish() }' $(for dir in aar/*; do [ -f "$dir/R.txt" ] && echo "$dir/AndroidManifest.xml $dir/R.txt"; done)
javac -nowarn -d classes $(find r -name R.java)
aapt package -f -M ../src/main/AndroidManifest.xml -S ../src/main/res -I /usr/share/android-framework-res/framework-res.apk -F app.apk
