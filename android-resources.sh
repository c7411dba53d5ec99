#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the
# classpath (target/aars/test ones on the test classpath only), and makes R for com.talronix and
# for every library package with Debian's aapt, against framework-res.apk.
set -euo pipefail
target=$1 framework=$2
cd "$(dirname "$0")"
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/classes" "$target/test-classes"
res=() packages=()
for aar in "$target"/aars/*.aar "$target"/aars/test/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  classes=$target/classes
  [[ $aar == */test/* ]] && classes=$target/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -J "$gen" -F "$target/resources.ap_" -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# Every R.<type>.<name> that src/main/java uses must be in the generated R.
awk '/static final class/ {type = $5} /static final int / {sub(/=.*/, "", $5); print "R." type "." $5}' \
  "$gen/com/talronix/R.java" | sort -u > "$target/r-names.txt"
grep -rhoE '(android\.)?\bR\.[a-z]+\.[A-Za-z0-9_]+' src/main/java | grep -v '^android' | sort -u \
  | comm -23 - "$target/r-names.txt" > "$target/r-missing.txt"
if [ -s "$target/r-missing.txt" ]; then echo "Not in R:" $(cat "$target/r-missing.txt"); exit 1; fi
