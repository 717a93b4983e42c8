# Unzips the AARs into target/classes, packs all resources with aapt and compiles R.
set -e
cd target
mkdir -p gen classes
res=()
pkgs=
for a in aar/*.aar; do
    d=${a%.aar}
    unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d classes
    mkdir -p "$d/res"
    res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
sed -i 's|<id name=|<item type="id" name=|' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -A ../src/main/assets \
    "${res[@]}" --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk
javac -nowarn -d classes $(find gen -name R.java)
