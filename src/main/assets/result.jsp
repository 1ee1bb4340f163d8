<html>
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"></head>
<body>
###
</body>
</html>
