<?php
// VelaBox: lists the album folders (no "folder" parameter) or the files of one folder
// under this document root, as JSON, for the band to fetch. The files themselves are
// served as static files by lighttpd.
header('Content-Type: application/json; charset=utf-8');
$root = __DIR__;
$folder = isset($_GET['folder']) ? basename($_GET['folder']) : '';
$dir = $folder === '' ? $root : $root . '/' . $folder;
$items = array();
if (is_dir($dir)) {
    foreach (scandir($dir) as $name) {
        if ($name === '.' || $name === '..' || $name === 'index.php') {
            continue;
        }
        $path = $dir . '/' . $name;
        if ($folder === '' ? is_dir($path) : is_file($path)) {
            $items[] = $folder === '' ? $name : $folder . '/' . $name;
        }
    }
}
sort($items);
echo json_encode(array('folder' => $folder, 'items' => $items), JSON_UNESCAPED_UNICODE);
