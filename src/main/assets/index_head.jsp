<html>
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"></head>
<body>
<h2>Pick a sign and a sex</h2>
<p>Sign 1: <a href="page?sign=1&sex=a">man</a> | <a href="page?sign=1&sex=b">woman</a></p>
<p>Sign 2: <a href="page?sign=2&sex=a">man</a> | <a href="page?sign=2&sex=b">woman</a></p>
</body>
</html>
