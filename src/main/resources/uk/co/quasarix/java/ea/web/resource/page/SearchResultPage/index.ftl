<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>Search results</title></head>
<body>
<h1>Search results</h1>
<pre id="results">${model.json}</pre>
</body>
</html>
